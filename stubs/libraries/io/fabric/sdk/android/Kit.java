// Stand-in for the retired Fabric SDK (not served by any registry): a kit that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
