/*
 * Android activity that reuses Capacitor's BridgeActivity without adding or overriding anything.
 */
package com.galmelia.st;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
