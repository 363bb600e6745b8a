/*
 * Holds the game centre's list of games, each with an id, a name and an address, behind plain
 * getters and setters that neither check nor change the values.
 */
package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import java.util.List;

/**
 * The game centre's answer: its games.
 */
public class BaoQuGameResponse {
    /**
     * Null until setGames is called; the list is stored and handed back as the same object, not
     * copied.
     */
    private List<Game> games;

    public List<Game> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    public static class Game {
        private String gameId;
        private String name;
        /**
         * The game's address as given; null when it was never set.
         */
        private String url;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
