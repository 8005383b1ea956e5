/*
 * Abstract type joining five interfaces, one nested in UpIpApplication, and declaring no members
 * itself.
 */
package com.welrevio;

import unnamed.AppComponentEntryPoint;
import unnamed.AppInjector;
import unnamed.AppServiceEntryPoint;
import unnamed.ComponentMarker;

public abstract class UpIpApplicationBase implements UpIpApplication.AppEntryPoint, AppInjector, AppServiceEntryPoint, AppComponentEntryPoint, ComponentMarker {
}
