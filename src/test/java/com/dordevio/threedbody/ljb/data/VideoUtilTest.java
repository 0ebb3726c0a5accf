/*
 * Feeds hand-built JSON to VideoUtil.json2data and checks how each search_lists entry maps to a
 * Video. Gson parses leniently, which lets the test JSON use unquoted keys and values.
 */
package com.dordevio.threedbody.ljb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilTest {
    private static JsonObject json(String s) {
        return new Gson().fromJson(s, JsonObject.class);
    }

    // json2data: desc else title, the raw fields, positions, the count limit, a code other than 200.
    @Test
    public void json2dataReadsListHonoursCountAndCode() {
        JsonObject ok = json("{code:200,data:{search_lists:["
                + "{vid:v1,pid:p,desc:'骨学',title:'第1集',img:i1,badge:'12:30'},"
                + "{vid:v2,pid:p,desc:'',title:'第2集',img:i2,badge:'15:04'},"
                + "{vid:v3,pid:p,desc:'上肢',title:'第3集',img:i3,badge:'9:00'}]}}");
        List<Video> all = VideoUtil.json2data(ok);
        assertEquals(3, all.size());
        Video first = all.get(0), second = all.get(1);
        // Worked mapping for the first entry: title takes desc because it is non-empty, index
        // keeps the raw title, image is img, duration is badge and position is 0. The second
        // entry's empty desc makes title fall back to its title field.
        assertEquals("v1 p 骨学 第1集 i1 12:30 0", first.vid + " " + first.pid + " " + first.title + " "
                + first.index + " " + first.image + " " + first.duration + " " + first.position);
        assertEquals("第2集", second.title);
        assertEquals(2, all.get(2).position);
        // watched does not come from the JSON; only its range, 3000 to 7999, is checked.
        assertTrue(first.watched >= 3000 && first.watched < 8000);
        // The second argument caps the list, so 2 of the 3 entries come back.
        assertEquals(2, VideoUtil.json2data(ok, 2).size());
        // A code other than 200 gives an empty list even with -1 as the limit.
        assertEquals(0, VideoUtil.json2data(json("{code:404,msg:'no such video'}"), -1).size());
    }
}
