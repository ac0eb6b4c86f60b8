package com.bririrel.jsx.supervise;

import org.junit.Test;

public class Explore10Test extends PostTestBase {
    @Test
    public void explore() throws Exception {
        toPosts("admin", "123456");
        android.widget.ListView list = (android.widget.ListView) host.find("xlv_v_layout");
        host.drag("xlv_v_layout", -2000, 1000);
        System.out.println("L1 " + list.getFirstVisiblePosition() + " " + list.getLastVisiblePosition() + " " + host.texts());
        host.drag("xlv_v_layout", -2000, 1000);
        System.out.println("L2 " + list.getFirstVisiblePosition() + " " + list.getLastVisiblePosition() + " " + host.texts());
    }
}
