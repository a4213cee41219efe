/*
 * React Native host activity; all its behaviour comes from ReactActivity.
 */
package com.velnotix.bubu;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}
