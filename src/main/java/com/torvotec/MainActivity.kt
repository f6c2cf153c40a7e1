/*
 * Hosts the React Native app in an Android activity: on creation it shows the boot splash and
 * starts App Center analytics and crash reporting, then hands control to React through an
 * Expo-wrapped delegate that renders the TorvoTec component.
 */
package com.torvotec

import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import com.zoontek.rnbootsplash.RNBootSplash

import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    RNBootSplash.init(this, R.style.BootTheme)
    setupAppCenter()
    // Passing null instead of savedInstanceState starts the activity without restoring saved view
    // state; the splash and App Center are set up first so they run before React loads.
    super.onCreate(null)
  }

  /**
   * Must match the name the JavaScript side registers its root component under.
   */
  override fun getMainComponentName(): String = "TorvoTec"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this, false,
          DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled))

  protected val appCenterSecret: String
    get() = "${'$'}{APPCENTER_ANDROID_SECRET_PRODUCTION}"

  protected val buildFlavor: String
    get() = "production"

  /**
   * Sets up App Center for the application; Distribute is only started outside production.
   */
  private fun setupAppCenter() {
    // With an empty secret App Center is not started at all, so no analytics or crash reports are
    // sent.
    if (appCenterSecret.isNotEmpty()) {
      if (buildFlavor == "production") {
        AppCenter.start(
            application,
            appCenterSecret,
            Analytics::class.java,
            Crashes::class.java
        )
      } else {
        AppCenter.start(
            application,
            appCenterSecret,
            Analytics::class.java,
            Crashes::class.java,
            Distribute::class.java
        )
      }
    }
  }
}
