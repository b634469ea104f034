/*
 * Empty result type, kept by ProGuard annotations so it and its members survive shrinking.
 */
package app.core;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class PluginResult {

}
