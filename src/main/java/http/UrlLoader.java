// Glide HttpGlideUrlLoader: loads a GlideUrl over HTTP; modelCache (a ModelCache role) keeps the parsed urls.
package http;

import app.core.MultiRoleAdapter;

import loader.ModelLoader;

public class UrlLoader implements ModelLoader {
    public final MultiRoleAdapter modelCache;

    public UrlLoader(MultiRoleAdapter modelCache) {
        this.modelCache = modelCache;
    }
}
