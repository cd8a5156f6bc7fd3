#!/usr/bin/env bash
# Starts or stops the Solr that NMApplication and Searching query: Solr 4.10.4's war, run by
# jetty-runner on localhost:8983 with the Solr home beside this script (core "acidentes").
# The jars come from Maven Central into solr/lib; the index, log and pid go to solr/run.
# Usage: bash solr/solr.sh start|stop
set -eu
here=$(cd "$(dirname "$0")" && pwd)
lib="$here/lib"
run="$here/run"
url="http://localhost:8983/solr/acidentes/select?q=*:*&rows=0"

case "${1:-}" in
start)
	if curl -sf "$url" >/dev/null; then
		echo "Solr already answers at $url"
		exit 0
	fi
	mkdir -p "$lib" "$run"
	for artifact in org.apache.solr:solr:4.10.4:war org.eclipse.jetty:jetty-runner:9.4.57.v20241219 \
			org.slf4j:slf4j-api:1.7.36 org.slf4j:slf4j-simple:1.7.36 org.slf4j:jcl-over-slf4j:1.7.36; do
		name=$(echo "$artifact" | cut -d: -f2)
		[ -n "$(ls "$lib/$name".* 2>/dev/null)" ] || mvn -q -B dependency:copy -Dartifact="$artifact" \
			-DoutputDirectory="$lib" -Dmdep.stripVersion=true
	done
	nohup java -Dsolr.solr.home="$here/home" -Dsolr.data.dir="$run/data" -jar "$lib/jetty-runner.jar" \
		--host localhost --port 8983 --jar "$lib/slf4j-api.jar" --jar "$lib/slf4j-simple.jar" \
		--jar "$lib/jcl-over-slf4j.jar" --path /solr "$lib/solr.war" > "$run/solr.log" 2>&1 &
	echo $! > "$run/solr.pid"
	for _ in $(seq 120); do
		if curl -sf "$url" >/dev/null; then
			echo "Solr started at http://localhost:8983/solr/acidentes"
			exit 0
		fi
		kill -0 "$(cat "$run/solr.pid")" 2>/dev/null || break
		sleep 1
	done
	echo "Solr did not start; see $run/solr.log" >&2
	exit 1
	;;
stop)
	if [ -f "$run/solr.pid" ]; then
		pid=$(cat "$run/solr.pid")
		kill "$pid" 2>/dev/null || true
		while kill -0 "$pid" 2>/dev/null; do sleep 1; done
		rm -f "$run/solr.pid"
		echo "Solr stopped"
	fi
	;;
*)
	echo "Usage: bash solr/solr.sh start|stop" >&2
	exit 2
	;;
esac
