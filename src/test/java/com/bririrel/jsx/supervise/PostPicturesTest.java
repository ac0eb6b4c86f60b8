/*
 * Tests that a picture tapped in a post's page opens ProImagePagerActivity. The pager's counter
 * follows swipes, a long press saves the shown picture into a folder under Const.SAVE_POST_PIC,
 * and a tap closes the pager.
 */
package com.bririrel.jsx.supervise;

import android.support.v4.view.ViewPager;

import com.bririrel.jsx.supervise.interfaces.Const;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostPicturesTest extends PostTestBase {

    @Test
    public void aTappedPictureOpensThePagerThatSwipesSavesAndCloses() throws Exception {
        toPosts("admin", "123456");
        openPost(0);
        // The page's JavaScript bridge method openImage is called with all image URLs joined by ;
        // and index 1, as a tap on the second picture would do. The counter then reads 2/5.
        host.callPage("imagelistner", "openImage", new Object[]{String.join(";", host.pageImages()), 1}, 2000);
        assertTrue(host.current() instanceof ProImagePagerActivity);
        assertTrue(host.texts().contains("2/5"));
        ((ViewPager) host.find("pager")).setCurrentItem(2);
        host.settle(1000);
        assertTrue(host.texts().contains("3/5"));
        File folder = new File(Const.SAVE_POST_PIC + "/pic/");
        // The folder may not exist yet, so the count before saving starts at 0.
        int before = folder.exists() ? folder.list().length : 0;
        host.longTap("image", 500).tapText("确定", 500);
        assertToast("保存成功");
        // A successful save adds exactly one file to the folder.
        assertEquals(before + 1, folder.list().length);
        host.tap("image", 1000);
        assertTrue(host.current() instanceof PostPreviewActivity);
    }
}
