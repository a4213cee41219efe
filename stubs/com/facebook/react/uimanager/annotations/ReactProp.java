// Stand-in for React Native's ReactProp.
package com.facebook.react.uimanager.annotations;

/**
 * No runtime retention, so reflection can't see it; React Native's is kept at runtime.
 */
public @interface ReactProp {
    String name();
}
