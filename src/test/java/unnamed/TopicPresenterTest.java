/*
 * Drives TopicPresenter and TopicApi against the app server rule through one whole topic life: an
 * empty feed, a published topic, a like, a follow, a comment and the details showing all of them.
 * Every view callback appends one entry to events, and awaitEvents blocks on that list, so each
 * step is checked by count and position. The token set in the test is cleared after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.view.TopicView;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServerRule;

/** The topic feed: publish, list, like, comment, follow and details against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicPresenterTest {

    /**
     * The server rule is built around the system clock.
     */
    @Rule
    public final AppServerRule server = new AppServerRule(Clock.systemDefaultZone());
    /**
     * Every view callback adds one entry here, in the order the callbacks arrive.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Holds the list from the latest onLoadTopicList call.
     */
    List<TopicCommentItemBean> shown;

    final TopicView view = new TopicView() {
        public void onLoading() { events.add("loading"); }
        public void onLoadTopicList(List<TopicCommentItemBean> topics) { shown = topics; events.add("list"); }
        public void onEmpty() { events.add("empty"); }
        public void onError() { events.add("error"); }
        public void onFollow(boolean ok) { events.add("follow " + ok); }
        public void onLike(boolean ok) { events.add("like " + ok); }
    };

    /**
     * Waits until at least count entries exist, then requires exactly count, so an extra callback
     * fails the test.
     */
    private void awaitEvents(int count) throws InterruptedException {
        AppServerRule.await(() -> events.size() >= count);
        assertEquals(count, events.size());
    }

    @Test
    public void feedShowsPublishedTopicsWithLikesCommentsAndFollows() throws Exception {
        TopicPresenter presenter = new TopicPresenter(view);
        // Before anything is published the feed gives loading then empty, so entry 1 is "empty".
        presenter.loadTopics(2);
        awaitEvents(2);
        assertEquals("empty", events.get(1));

        JSONObject topic = new JSONObject().put("content", "10000 steps today").put("type", 2);
        AppServerTest.Answer<Object> published = new AppServerTest.Answer<>();
        TopicApi.publishTopic(topic, new IResponse<Object>() {
            public void onSuccess(Object d) { published.ok(d); }
            public void onFailure(String c, String m) { published.fail(c); }
        });
        published.await();
        AccountManager.setToken("reader");
        presenter.loadTopics(2);
        // The second load adds loading and list as entries 2 and 3.
        awaitEvents(4);
        assertEquals("list", events.get(3));
        TopicCommentItemBean item = shown.get(0);
        assertEquals("10000 steps today", item.getContent());

        // The like and the follow complete in no fixed order, so they are checked with contains
        // rather than by position.
        presenter.likeTopic(item.getTopicId(), item.getPubUserId(), true);
        presenter.followUser(item.getPubUserId(), true);
        awaitEvents(6);
        assertTrue(events.contains("like true") && events.contains("follow true"));
        AppServerTest.Answer<Object> commented = new AppServerTest.Answer<>();
        TopicApi.commentTopic(item.getTopicId(), item.getPubUserId(), "well done", new IResponse<Object>() {
            public void onSuccess(Object d) { commented.ok(d); }
            public void onFailure(String c, String m) { commented.fail(c); }
        });
        commented.await();

        AppServerTest.Answer<TopicCommentItemBean> details = new AppServerTest.Answer<>();
        TopicApi.getTopicDetails(item.getTopicId(), new IResponse<TopicCommentItemBean>() {
            public void onSuccess(TopicCommentItemBean d) { details.ok(d); }
            public void onFailure(String c, String m) { details.fail(c); }
        });
        // Details must show the one like, the liked and followed flags, and the comment added
        // above as the first comment.
        TopicCommentItemBean seen = details.await().data;
        assertEquals(1, seen.getLikeCount());
        assertTrue(seen.isLiked() && seen.isFollowed());
        assertEquals("well done", seen.getComments().get(0));

        // Liking a topic id that was never published makes the presenter report "like false" as
        // the seventh event.
        presenter.likeTopic(999, 1, true);
        awaitEvents(7);
        assertEquals("like false", events.get(6));
    }

    @After
    public void clearToken() {
        // Runs after each test, so a later test does not start with the "reader" token.
        AccountManager.setToken("");
    }
}
