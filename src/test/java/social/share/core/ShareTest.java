package social.share.core;

import static org.junit.Assert.assertEquals;

import cn.sharesdk.framework.SocialPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareReachesTheListenerAndStoredValuesSurvive() {
        ShareSDK.instance = null;
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");
        final List<String> answers = new ArrayList<>();
        ((SocialPlatform) weibo).setActionListener(new ActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                answers.add(platform.getPlatformName() + " complete " + res.get("url"));
            }

            public void onError(Platform platform, int action, Throwable t) {
                answers.add("error");
            }

            public void onCancel(Platform platform, int action) {
                answers.add("cancel");
            }
        });
        Platform.PlatformParams params = new Platform.PlatformParams();
        params.setUrl("http://127.0.0.1/goods/7");
        weibo.prepareShare(params);
        assertEquals("[SinaWeibo complete http://127.0.0.1/goods/7]", answers.toString());

        weibo.setAccountName("alice");
        assertEquals("alice", new WeiboDatabase("SinaWeibo", weibo.getVersion()).getUserId());
    }
}
