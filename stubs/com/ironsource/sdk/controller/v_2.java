// Stand-in for ironSource SDK internal class sdk.controller.v (WebController, obfuscated) and its inner class s, whose callback app.clock.render.DeferredTask 2 runs. The stand-in SDK has no web controller, so it does nothing.
package com.ironsource.sdk.controller;

public class v_2 {

    public static class s_2 {

        public static void c(s_2 controller, boolean flag, String message) {
        }
    }
}
