// Stand-in for the content server's scripts (see ContentServer): each answer is computed from stubs/server/data.
package server;

final class Scripts {
    private Scripts() {
    }

    static void register() {
        // The server's settings: database version, ad tuning, plans and the countries list, as one JSON object.
        ContentServer.SCRIPTS.put("get_database_version.php", (host, fields) -> "[" + ContentServer.read("config.json") + "]");
    }
}
