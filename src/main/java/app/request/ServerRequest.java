/*
 * Volley POST requests whose form parameters are built from the owner when Volley asks for them.
 * Kind 0 sends a search query from SearchActivity, with results and failures going to the
 * listeners passed in. Kind 1 reports a LevelPlay ad impression and attaches no listeners.
 */
package app.request;

import app.core.MultiRoleAdapter;

import ads.ImpressionListener;

import com.unity3d.mediation.impression.LevelPlayImpressionData;

import app.dispatch.TaggedDelegate;

import hd.uhd.wallpapers.best.quality.activities.SearchActivity;

import helpers.ParamUtils;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ServerRequest extends StringRequest {
    // 0: search order request, 1: impression count request
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ServerRequest(SearchActivity searchActivity, MultiRoleAdapter multiRoleAdapter, TaggedDelegate taggedDelegate, String str) {
        // Volley takes the success listener (MultiRoleAdapter, which shows the results) before the
        // error listener (TaggedDelegate, SearchActivity.onLoadError).
        super(1, "https://backend.example/scripts/v2/get_search_order.php", multiRoleAdapter, taggedDelegate);
        this.kind = 0;
        this.owner = searchActivity;
        this.payload = str;
    }

    public ServerRequest(ImpressionListener impressionListener, LevelPlayImpressionData levelPlayImpressionData) {
        // No success or error listener is attached, so this request is sent only for its effect on
        // the server.
        super(1, "https://backend.example/scripts/increament/increment_count.php", null, null);
        this.kind = 1;
        this.owner = impressionListener;
        this.payload = levelPlayImpressionData;
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                HashMap searchParams = new HashMap();
                SearchActivity searchActivity = (SearchActivity) this.owner;
                // In similar mode the activity's similarQuery replaces the constructor's string
                // and similar is 1. Otherwise the payload is searched with similar 0, so a payload
                // of sunset sends search=sunset and similar=0.
                searchParams.put("search", searchActivity.similarMode ? searchActivity.similarQuery : (String) this.payload);
                searchParams.put("similar", searchActivity.similarMode ? "1" : "0");
                return searchParams;
            default:
                HashMap impressionParams = new HashMap();
                LevelPlayImpressionData levelPlayImpressionData = (LevelPlayImpressionData) this.payload;
                // Impression fields go out under short keys: the network, ad unit name, instance
                // name and id, country and placement as given, and the revenue as a string.
                impressionParams.put("a_s", levelPlayImpressionData.getAdNetwork());
                impressionParams.put("a_f", levelPlayImpressionData.getMediationAdUnitName());
                impressionParams.put("a_u_n", levelPlayImpressionData.getInstanceName());
                impressionParams.put("i_d", levelPlayImpressionData.getInstanceId());
                impressionParams.put("c", levelPlayImpressionData.getCountry());
                impressionParams.put("p", levelPlayImpressionData.getPlacement());
                impressionParams.put("r", String.valueOf(levelPlayImpressionData.getRevenue()));
                // p_r_b is derived from the listener's host context through ParamUtils, and the
                // shared default entries are then added to the same map before it is returned.
                impressionParams.put("p_r_b", String.valueOf(ParamUtils.resolveValue(((ImpressionListener) this.owner).host.context)));
                ParamUtils.appendDefaultParams(impressionParams);
                return impressionParams;
        }
    }
}
