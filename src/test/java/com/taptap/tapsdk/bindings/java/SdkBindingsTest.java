/*
 * Tests the native-object wrappers Device, TDSUser, Game and Config: creation, default values, the
 * static current instance and ownership. A wrapper built with (handle, false), or one fetched by
 * GetCurrent, does not own its handle, so deleting it leaves the native object alive. The original
 * wrapper behaves the same way after swigReleaseOwnership. A call through a handle whose object
 * was freed throws IllegalStateException.
 */
package com.taptap.tapsdk.bindings.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.DeviceType;

@RunWith(RobolectricTestRunner.class)
public class SdkBindingsTest {

    @Test
    public void deviceIsCreatedReadMadeCurrentReleasedAndDeleted() {
        // Clears the static current device, which an earlier test may have set.
        Device.SetCurrent(null);
        assertNull(Device.GetCurrent());

        Device device = new Device();
        assertEquals(DeviceType.Local, device.GetDeviceType());
        assertEquals("", device.GetDeviceID());
        // A subclass reads the type through the explicit entry point.
        assertEquals(DeviceType.Local, new Device() { }.GetDeviceType());

        Device.SetCurrent(device);
        Device current = Device.GetCurrent();
        // The two wrappers are compared by native handle, not by wrapper identity.
        assertEquals(Device.getCPtr(device), Device.getCPtr(current));
        // The fetched wrapper does not own the current device, so deleting it frees nothing.
        current.delete();
        assertEquals(DeviceType.Local, Device.GetCurrent().GetDeviceType());
        Device.SetCurrent(null);
        long handle = Device.getCPtr(device);
        device.delete();
        // delete sets the wrapper's handle to 0; the saved handle now points at a freed object,
        // and a non-owning wrapper reports that by throwing.
        assertEquals(0, Device.getCPtr(device));
        assertThrows(IllegalStateException.class, () -> new Device(handle, false).GetCacheDir());

        // Once released, deleting the wrapper leaves the native object alive.
        Device released = new Device();
        long releasedHandle = Device.getCPtr(released);
        released.swigReleaseOwnership();
        released.delete();
        assertEquals("", new Device(releasedHandle, false).GetCaCertDir());

        Device.SetCurrent(null);
        assertNull(Device.GetCurrent());
    }

    @Test
    public void tdsUserIsCreatedMadeCurrentReleasedAndDeleted() {
        TDSUser user = new TDSUser("{}");
        long handle = TDSUser.getCPtr(user);
        TDSUser.SetCurrent(user);
        // After the release, delete only detaches this wrapper, so the handle saved above still
        // reaches a live user that is also the current one.
        user.swigReleaseOwnership();
        user.delete();
        assertEquals(0, TDSUser.getCPtr(user));
        // Once released, deleting the wrapper leaves the native user alive.
        new TDSUser(handle, false).GetUserName();
        assertEquals(handle, TDSUser.getCPtr(TDSUser.GetCurrent()));

        TDSUser empty = new TDSUser();
        long emptyHandle = TDSUser.getCPtr(empty);
        empty.delete();
        // This user was deleted while owned, so its handle is freed and the call throws.
        assertThrows(IllegalStateException.class, () -> new TDSUser(emptyHandle, false).GetUserName());

        TDSUser.SetCurrent(null);
        assertNull(TDSUser.GetCurrent());
    }

    @Test
    public void gameAndConfigAreCreatedReadAndDeleted() {
        Game game = new Game();
        assertEquals("", game.GetGameID());
        assertEquals("", game.GetPackageName());
        Game.SetCurrent(game);
        Game.GetCurrent().delete();
        assertEquals("", Game.GetCurrent().GetPackageName());
        Game.SetCurrent(null);
        game.delete();
        assertNull(Game.GetCurrent());

        Config config = new Config();
        // Config exposes cPtr directly: finalize frees it and sets it to 0, and a second finalize
        // on 0 must not throw.
        assertNotEquals(0, config.cPtr);
        config.finalize();
        assertEquals(0, config.cPtr);
        config.finalize();
    }
}
