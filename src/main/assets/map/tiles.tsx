<tileset name="tiles" tilewidth="40" tileheight="40"><image source="tiles.png" width="120" height="40"/></tileset>
