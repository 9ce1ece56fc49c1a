// Stand-in for the content server's scripts (see ContentServer): each answer is computed from stubs/server/data.
package server;

final class Scripts {
    private Scripts() {
    }

    /** Favourite counts by image name, kept while this JVM runs. */
    static final java.util.Map<String, Integer> FAVORITES = new java.util.concurrent.ConcurrentHashMap<>();

    static String incrementFavorite(String image) {
        return image == null ? "0" : String.valueOf(FAVORITES.merge(image, 1, Integer::sum));
    }

    /** Ad impressions reported (increment_count.php), by ad network (field a_s), kept while this JVM runs. */
    static final java.util.Map<String, Integer> IMPRESSIONS = new java.util.concurrent.ConcurrentHashMap<>();

    static String countImpression(java.util.Map<String, String> fields) {
        String network = fields.getOrDefault("a_s", "");
        return "{\"success\":1,\"count\":" + IMPRESSIONS.merge(network, 1, Integer::sum) + "}";
    }

    /** The sort orders of the most downloaded lists, with the days each counts back from the data's last day. */
    static final java.util.Map<String, Integer> TOP_LISTS = java.util.Map.of("todays", 1, "weekly", 7, "monthly", 30);

    /**
     * A list script's answer: the JSON array of the data file, only the entries whose "c" equals the field cat when
     * one is posted, newest first for "latest" and any other sort but "random", which shuffles it, and the todays,
     * weekly and monthly lists (see top).
     */
    static String list(String file, java.util.Map<String, String> fields) {
        try {
            return listOf(file, fields);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(file, e);
        }
    }

    static String listOf(String file, java.util.Map<String, String> fields) throws org.json.JSONException {
        org.json.JSONArray all = new org.json.JSONArray(ContentServer.read(file));
        java.util.List<Object> picked = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            org.json.JSONObject item = all.getJSONObject(i);
            if (fields.get("cat") == null || fields.get("cat").equals(item.opt("c") + "")) {
                picked.add(item);
            }
        }
        if ("random".equals(fields.get("sort"))) {
            java.util.Collections.shuffle(picked);
        }
        if (TOP_LISTS.containsKey(fields.get("sort"))) {
            return top(all, picked, TOP_LISTS.get(fields.get("sort")));
        }
        return new org.json.JSONArray(picked).toString();
    }

    /**
     * The entries downloaded in the last days (their "downloads": count by ISO date), counted back from the last date
     * of any entry's downloads, most downloaded first; entries not downloaded then are left out.
     */
    static String top(org.json.JSONArray all, java.util.List<Object> picked, int days) throws org.json.JSONException {
        String last = "";
        for (int i = 0; i < all.length(); i++) {
            for (java.util.Iterator<String> it = downloadDays(all.getJSONObject(i)); it.hasNext(); ) {
                String day = it.next();
                last = day.compareTo(last) > 0 ? day : last;
            }
        }
        String from = java.time.LocalDate.parse(last).minusDays(days).toString();
        java.util.Map<Object, Integer> counts = new java.util.HashMap<>();
        for (Object item : picked) {
            int count = 0;
            for (java.util.Iterator<String> it = downloadDays((org.json.JSONObject) item); it.hasNext(); ) {
                String day = it.next();
                count += day.compareTo(from) > 0 ? ((org.json.JSONObject) item).getJSONObject("downloads").getInt(day) : 0;
            }
            counts.put(item, count);
        }
        java.util.List<Object> ranked = new java.util.ArrayList<>(picked);
        ranked.removeIf(item -> counts.get(item) == 0);
        ranked.sort((a, b) -> counts.get(b) - counts.get(a));
        return new org.json.JSONArray(ranked).toString();
    }

    static java.util.Iterator<String> downloadDays(org.json.JSONObject item) {
        org.json.JSONObject downloads = item.optJSONObject("downloads");
        return downloads == null ? java.util.Collections.emptyIterator() : downloads.keys();
    }

    /**
     * The search script (get_search_order.php): with similar=1 the other wallpapers of the category of the image named
     * by search, else the wallpapers whose name or category name contains search (any case); with no search text, all
     * of them in random order.
     */
    static String search(java.util.Map<String, String> fields) {
        try {
            return searchOf(fields);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String searchOf(java.util.Map<String, String> fields) throws org.json.JSONException {
        String text = fields.getOrDefault("search", "").toLowerCase(java.util.Locale.ROOT);
        org.json.JSONArray all = new org.json.JSONArray(ContentServer.read("wallpapers.json"));
        org.json.JSONArray categories = new org.json.JSONArray(ContentServer.read("categories.json"));
        int similarTo = Integer.MIN_VALUE;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("i").equalsIgnoreCase(text)) {
                similarTo = all.getJSONObject(i).getInt("c");
            }
        }
        org.json.JSONArray found = new org.json.JSONArray();
        for (int i = 0; i < all.length(); i++) {
            org.json.JSONObject item = all.getJSONObject(i);
            String category = "";
            for (int k = 0; k < categories.length(); k++) {
                if (categories.getJSONObject(k).getInt("catid") == item.getInt("c")) {
                    category = categories.getJSONObject(k).getString("name").toLowerCase(java.util.Locale.ROOT);
                }
            }
            boolean hit = "1".equals(fields.get("similar"))
                    ? item.getInt("c") == similarTo && !item.getString("i").equalsIgnoreCase(text)
                    : text.isEmpty() || item.getString("i").toLowerCase(java.util.Locale.ROOT).contains(text) || category.contains(text);
            if (hit) {
                found.put(item);
            }
        }
        if (text.isEmpty() && !"1".equals(fields.get("similar"))) {
            // Nothing searched (the auto changer asking for its next image): every wallpaper, in random order.
            java.util.List<Object> shuffled = new java.util.ArrayList<>();
            for (int i = 0; i < found.length(); i++) {
                shuffled.add(found.get(i));
            }
            java.util.Collections.shuffle(shuffled);
            return new org.json.JSONArray(shuffled).toString();
        }
        return found.toString();
    }

    static String randomWallpaper() {
        try {
            org.json.JSONArray all = new org.json.JSONArray(ContentServer.read("wallpapers.json"));
            String name = all.getJSONObject(new java.util.Random().nextInt(all.length())).getString("i");
            return new org.json.JSONArray().put(new org.json.JSONObject().put("id", name)).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register() {
        // The server's settings: database version, ad tuning, plans and the countries list, as one JSON object.
        ContentServer.SCRIPTS.put("get_database_version.php", (host, fields) -> "[" + ContentServer.read("config.json") + "]");
        // A wallpaper added to the favourites (field i): counts it and answers its new count.
        ContentServer.SCRIPTS.put("increment_favorite.php", (host, fields) -> incrementFavorite(fields.get("i")));
        // An ad impression report (ServerRequest kind 1): counts it under its ad network and answers the count.
        ContentServer.SCRIPTS.put("increment_count.php", (host, fields) -> countImpression(fields));
        // The categories list (also the category cache's source): {id (cover image), name, catid, package_name (badge)}.
        ContentServer.SCRIPTS.put("get_categories.php", (host, fields) -> ContentServer.read("categories.json"));
        // The "more apps" list under a category grid: {id (icon name), name, package_name}.
        ContentServer.SCRIPTS.put("get_more_apps.php", (host, fields) -> ContentServer.read("more_apps.json"));
        // The wallpaper list {i, c, a} in a sort order (field sort), of one category when field cat is posted.
        ContentServer.SCRIPTS.put("get_wallpapers.php", (host, fields) -> list("wallpapers.json", fields));
        // The todays, weekly and monthly lists: each its own script, asked with no sort field.
        for (String order : TOP_LISTS.keySet()) {
            ContentServer.SCRIPTS.put("get_" + order + "_wallpapers.php", (host, fields) -> {
                java.util.Map<String, String> sorted = new java.util.HashMap<>(fields);
                sorted.put("sort", order);
                return list("wallpapers.json", sorted);
            });
        }
        // Search by text, or "find similar" (similar=1) for an image name.
        ContentServer.SCRIPTS.put("get_search_order.php", (host, fields) -> search(fields));
        // The live wallpaper's auto-download pick: one random wallpaper of the list, as [{id}].
        ContentServer.SCRIPTS.put("get_random_wallpaper.php", (host, fields) -> randomWallpaper());
        // The gallery tabs' lists: double wallpapers {id, av}, all-day wallpapers {id, hr}, 3D-clock wallpapers {id}.
        ContentServer.SCRIPTS.put("double_wallpaper_get_gallery.php", (host, fields) -> list("double_gallery.json", fields));
        ContentServer.SCRIPTS.put("allday_wallpaper_get_gallery.php", (host, fields) -> list("allday_gallery.json", fields));
        ContentServer.SCRIPTS.put("walls_get_gallery.php", (host, fields) -> list("clock3d_gallery.json", fields));
    }
}
