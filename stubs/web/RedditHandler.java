/*
 * Stand-in for Reddit's subreddit listing (https://www.reddit.com/r/<a+b>/<sort>.json), which the
 * app's Reddit wallpaper reads. The listing is computed from the subreddits asked for: per
 * subreddit one text post, one over-18 image and two images on i.redd.it (served by Images). A
 * subreddit whose name starts with "missing" does not exist: the request answers 404, as Reddit's.
 */
package web;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

final class RedditHandler extends Service {
    private static final Pattern LISTING = Pattern.compile("/r/([A-Za-z0-9_+]+)(?:/(?:hot|new|top|rising))?/?\\.json");

    @Override Reply answer(Req q) throws Exception {
        Matcher m = LISTING.matcher(q.path);
        if (!m.matches()) return Reply.status(404);
        JSONArray children = new JSONArray();
        for (String sub : m.group(1).split("\\+")) {
            if (sub.toLowerCase(Locale.ROOT).startsWith("missing")) {
                return Reply.json(404, new JSONObject().put("message", "Not Found").put("error", 404));
            }
            post(children, sub, "t0", "https://www.reddit.com/r/" + sub + "/comments/t0/", false).put("is_self", true);
            post(children, sub, "n1", "https://i.redd.it/" + sub + "-n1.png", true).put("post_hint", "image");
            post(children, sub, "i2", "https://i.redd.it/" + sub + "-i2.png", false).put("post_hint", "image");
            post(children, sub, "i3", "https://i.redd.it/" + sub + "-i3.png", false).put("post_hint", "image");
        }
        return Reply.json(new JSONObject().put("kind", "Listing")
                .put("data", new JSONObject().put("after", JSONObject.NULL).put("children", children)));
    }

    /** Adds one post ("t3") and returns its data object. */
    private static JSONObject post(JSONArray into, String sub, String id, String url, boolean nsfw) throws Exception {
        JSONObject d = new JSONObject().put("id", sub + "_" + id).put("subreddit", sub).put("title", "Post " + id)
                .put("url", url).put("over_18", nsfw).put("is_video", false);
        into.put(new JSONObject().put("kind", "t3").put("data", d));
        return d;
    }
}
