-- Database of the accident-investigation studies (MariaDB or MySQL).
-- Ids repeat or point at rows that were not kept (several search terms share a term id, a factor
-- or dimension text that comes back gets a new id), so the tables below the study hold no keys.
CREATE DATABASE IF NOT EXISTS accident_investigation DEFAULT CHARACTER SET utf8mb4;

CREATE TABLE IF NOT EXISTS accident_investigation.study (
	id INT NOT NULL PRIMARY KEY,
	description VARCHAR(255) NOT NULL,
	taxonomy_file VARCHAR(1000),
	report_file VARCHAR(1000),
	visualization_path VARCHAR(1000),
	date TIMESTAMP NULL
);

CREATE TABLE IF NOT EXISTS accident_investigation.visualization (
	study_id INT NOT NULL,
	position INT NOT NULL,
	content LONGTEXT
);

CREATE TABLE IF NOT EXISTS accident_investigation.dimension (
	dimension_id INT NOT NULL,
	study_id INT NOT NULL,
	description VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS accident_investigation.factor (
	factor_id INT NOT NULL,
	dimension_id INT NOT NULL,
	description VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS accident_investigation.term (
	term_id INT NOT NULL,
	factor_id INT NOT NULL,
	preferred_term VARCHAR(1000),
	search_term VARCHAR(1000),
	frequency INT NOT NULL
);

CREATE TABLE IF NOT EXISTS accident_investigation.paragraph (
	paragraph_id INT NOT NULL,
	study_id INT NOT NULL,
	text LONGTEXT
);

CREATE TABLE IF NOT EXISTS accident_investigation.paragraph_term (
	paragraph_id INT NOT NULL,
	term_id INT NOT NULL,
	offsets TEXT
);

CREATE TABLE IF NOT EXISTS accident_investigation.relation (
	source_id INT NOT NULL,
	target_id INT NOT NULL,
	cooccurrence INT NOT NULL
);
