// Stand-in for React Native's view manager base class; this library has no views.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
