// Stand-in for React Native's ReactViewManager.
package com.facebook.react.views.view;

import com.facebook.react.uimanager.ViewGroupManager;

public abstract class ReactViewManager extends ViewGroupManager<ReactViewGroup> {
}
