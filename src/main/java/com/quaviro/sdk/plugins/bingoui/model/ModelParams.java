package com.quaviro.sdk.plugins.bingoui.model;

public class ModelParams {

    /**
     * A web page share. A null platform or 0 is WeChat; scene is WeChat's (0 chat, 1 moments).
     */
    public static class Share {
        public Integer platform;
        public String title;
        public String description;
        public String url;
        public Integer scene;
    }
}
