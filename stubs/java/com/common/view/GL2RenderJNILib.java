package com.common.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native OpenGL ES 2 renderer library, which is not rebuilt here. It takes the
 * GLLivePreview it is given and hands back a render context; it never registers a native object
 * with the view, so the view clears its surface instead of calling its native draw.
 */
public class GL2RenderJNILib {
	private static final AtomicLong nextContext = new AtomicLong(1);
	private static final Map<Long, GLLivePreview> views = new ConcurrentHashMap<Long, GLLivePreview>();

	public static long init(GLLivePreview view) {
		long ctx = nextContext.getAndIncrement();
		views.put(ctx, view);
		return ctx;
	}

	public static void free(long ctx) {
		views.remove(ctx);
	}
}
