/*
 * Stand-in for the GDT (com.qq.e) ad SDK, which is an ad service and not served: only what
 * UnionManager calls, so that the app runs here. Callbacks run on the calling thread.
 */
package com.qq.e.ads.splash;

public class SplashAD {
}
