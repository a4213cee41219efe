/*
 * Starts from the React context built when MainActivity started and collects the names of its
 * native modules, then of its view managers. Within each group the names come in the order the
 * packages created them. The list must match exactly, so an added, missing or reordered
 * registration fails the test. The constants and the direct event types of each entry are only
 * printed; the stub bases give null for both unless a class overrides them.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** README's start: prints what the host registered when MainActivity starts. */
public class StartTest extends AppTestBase {
    @Test
    public void startingMainActivityRegistersTheModulesAndViewManagers() {
        List<String> names = new ArrayList<>();
        for (NativeModule module : reactContext.nativeModules) {
            names.add(module.getName());
            // The cast throws for any module that does not extend ReactContextBaseJavaModule.
            System.out.println("module " + module.getName() + " constants " + ((ReactContextBaseJavaModule) module).getConstants());
        }
        for (ViewManager manager : reactContext.viewManagers) {
            names.add(manager.getName());
            System.out.println("view manager " + manager.getName() + " events " + manager.getExportedCustomDirectEventTypeConstants());
        }
        assertEquals(List.of("LocationModule", "PlbAppWallAdModule", "PlbInteractionAdModule", "NativeAdViewManager", "NativeAdLogoViewManager", "NativeExpressAdViewManager", "PlbNativeAdContainerManager"), names);
    }
}
