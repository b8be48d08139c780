-- datax.db, installed by MainActivity on first start. Made-up stations; example.org stream urls.
CREATE TABLE radio (id INTEGER PRIMARY KEY, name TEXT, description TEXT, url TEXT, icon TEXT, frequency TEXT, category TEXT, status INTEGER);
CREATE TABLE favorite (id INTEGER PRIMARY KEY, radio_id INTEGER);
CREATE TABLE popular (radio_id INTEGER);
CREATE TABLE radio_category (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO radio_category VALUES (1, 'Rock'), (2, 'Pop'), (3, 'News'), (4, 'Folk'), (5, 'Dance');
INSERT INTO radio VALUES
 (1, 'Radio Aurora', 'Pop hits all day', 'https://streams.example.org/aurora.mp3', 'Aurora', '101.5', 'Pop', 1),
 (2, 'Radio Carpati', 'Folk from the mountains', 'https://streams.example.org/carpati.mp3', 'Carpati', '92.1', 'Folk', 1),
 (3, 'Dunarea FM', 'News every hour', 'https://streams.example.org/dunarea.mp3', 'Dunarea', '88.0', 'News', 1),
 (4, 'Bucovina Rock', 'Classic rock', 'https://streams.example.org/bucovina.mp3', 'Bucovina', '104.3', 'Rock', 1),
 (5, 'Delta Dance', 'Dance and pop', 'https://streams.example.org/delta.mp3', 'Delta', '97.7', 'Dance,Pop', 1),
 (6, 'Banat Info', 'Local news', 'https://streams.example.org/banat.mp3', 'Banat', '90.2', 'News', 1),
 (7, 'Olt Folk', 'Folk songs', 'https://streams.example.org/olt.mp3', 'Olt', '95.4', 'Folk', 1),
 (8, 'Mures Hits', 'Pop and dance hits', 'https://streams.example.org/mures.mp3', 'Mures', '99.9', 'Pop,Dance', 1),
 (9, 'Transilvania Rock', 'Rock non-stop', 'https://streams.example.org/transilvania.mp3', 'Transilvania', '102.8', 'Rock', 1),
 (10, 'Litoral Dance', 'Summer dance', 'https://streams.example.org/litoral.mp3', 'Litoral', '93.5', 'Dance', 1),
 (11, 'Ardeal News', 'Off the air', 'https://streams.example.org/ardeal.mp3', 'Ardeal', '89.6', 'News', 0),
 (12, 'Radio Campus', 'Student radio', 'https://streams.example.org/campus.mp3', NULL, '88.8', 'Rock,Pop', 1);
INSERT INTO popular VALUES (1), (4), (8), (12);
