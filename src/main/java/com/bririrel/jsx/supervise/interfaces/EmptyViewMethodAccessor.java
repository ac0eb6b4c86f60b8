/*
 * Two setters through which an implementer receives the view to show when empty.
 */
package com.bririrel.jsx.supervise.interfaces;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);


	public void setEmptyView(View emptyView);
}
