// Stand-in for ironSource SDK internal class sdk.controller.v (WebController) and its inner class s, whose callback app.clock.render.DeferredTask 2 runs. The stand-in SDK has no web controller, so it does nothing.
package com.ironsource.sdk.controller;

public class v {

    public static class s {

        public static void c(s controller, boolean flag, String message) {
        }
    }
}
