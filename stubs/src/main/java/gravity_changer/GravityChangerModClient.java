// Stand-in for Gravity Changer's client entry point: it warns that the mod is a preview while
// displayPreviewWarning is set.
package gravity_changer;

import net.fabricmc.api.ClientModInitializer;

public final class GravityChangerModClient implements ClientModInitializer {
    private static boolean displayPreviewWarning = true;
    public static boolean previewWarningShown;

    @Override
    public void onInitializeClient() {
        if (displayPreviewWarning) {
            previewWarningShown = true;
            System.out.println("[Gravity Changer] This is a preview version: expect bugs.");
        }
    }
}
