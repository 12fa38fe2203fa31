/*
 * Routes every button of the PusatFragment screen through one listener class, with the action code
 * given at construction picking the branch in onClick. Most branches read or drive state held by
 * the fragment and its service: the root and Shizuku permission flows, the ADB port and TCP
 * connection, wireless debugging, the USB OTG controller, and the fragment's mode, role and
 * connection type. Launches go through fragment.startIntentSafely, whose boolean result lets a
 * branch fall back to another intent or a toast. Codes 0 to 12 have their own branches, and any
 * other code opens a help page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.selderel.optimize.MainActivity;
import com.selderel.optimize.R;

import rikka.shizuku.Shizuku;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Fixed per instance; codes 0 to 12 are handled explicitly and anything else falls to the help
     * link.
     */
    public final int action;
    public final PusatFragment host;

    public ActionClickListener2(PusatFragment pusatFragment, int action) {
        this.action = action;
        this.host = pusatFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PusatFragment fragment = host;
        switch (action) {
            case 0:
                fragment.startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(DispatchHelper.buildUrl(""))));
                return;
            case 1: {
                int state = fragment.service.getState();
                // States 4 and 2 skip the request, so a click in either state does nothing;
                // otherwise the button shows the requesting text before the request starts.
                if (state != 4 && state != 2) {
                    fragment.rootBtnText.setText(R.string.gl_pa_requesting);
                    fragment.service.requestPermission();
                }
                return;
            }
            case 2: {
                // Work out which Shizuku step to take next from the current service state
                int nextStep = 3;
                // Index 0 keeps nextStep 3, index 1 gives 2, index 3 gives 4; any other index
                // requests permission with code 4301 (giving 1), or gives 2 when Shizuku is v11 or
                // later and asks for a rationale.
                int stateIndex = TextMetrics.mapState(fragment.service.getRawState());
                if (stateIndex != 0) {
                    if (stateIndex != 1) {
                        if (stateIndex == 3) {
                            nextStep = 4;
                        } else if (Shizuku.isPreV11() || !Shizuku.shouldShowRequestPermissionRationale()) {
                            Shizuku.requestPermission(4301);
                            nextStep = 1;
                        } else {
                            nextStep = 2;
                        }
                    } else {
                        nextStep = 2;
                    }
                }
                // nextStep is mapped again: index 1 launches the Shizuku app, index 2 opens its
                // store listing, and other indexes stop here.
                int stepIndex = TextMetrics.mapState(nextStep);
                if (stepIndex != 1) {
                    if (stepIndex == 2) {
                        // The market URI is tried first, then the web listing, and the install
                        // hint toast appears only if both fail.
                        if (!fragment.startIntentSafely(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=moe.shizuku.privileged.api")))) {
                            if (!fragment.startIntentSafely(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=moe.shizuku.privileged.api")))) {
                                fragment.showToast(fragment.getString(R.string.gl_pa_install_shizuku));
                            }
                        }
                    }
                } else if (!fragment.startIntentSafely(fragment.service.context.getPackageManager().getLaunchIntentForPackage(""))) {
                    fragment.showToast(fragment.getString(R.string.gl_pa_open_shizuku));
                }
                return;
            }
            case 3:
                if (fragment.getContext() != null) {
                    EditText editText = new EditText(fragment.getContext());
                    // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits;
                    // the field starts with the current adbPort.
                    editText.setInputType(2);
                    editText.setText(String.valueOf(fragment.adbPort));
                    AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getContext());
                    AlertParams params = (AlertParams) builder.params;
                    params.title = params.context.getText(R.string.gl_pa_port_title);
                    params.view = editText;
                    PortDialogListener listener = new PortDialogListener(fragment, editText);
                    params.positiveText = "";
                    // PortDialogListener keeps the EditText so it can read the typed port on
                    // confirm; the negative button has no listener and only dismisses.
                    params.positiveListener = listener;
                    params.negativeText = params.context.getText(R.string.gl_cancel);
                    builder.create().show();
                }
                return;
            case 4:
                fragment.connectTcp(false);
                return;
            case 5:
                if (!fragment.startIntentSafely(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))) {
                    fragment.startIntentSafely(new Intent(Settings.ACTION_SETTINGS));
                }
                return;
            case 6:
                if (fragment.getContext() != null) {
                    AdbTcpipManager adbTcpipManager = fragment.service.rootService;
                    // adbState counts only while connected, a disconnected manager counting as 1;
                    // the dialog is skipped while that value is 3 or the root service is busy.
                    if ((adbTcpipManager.isConnected() ? adbTcpipManager.adbState : 1) != 3 && !fragment.service.rootService.busy) {
                        // API 30 is Android 11; older releases only get an explanatory toast.
                        if (Build.VERSION.SDK_INT < 30) {
                            fragment.showToast(fragment.getString(R.string.gl_pa_wifi_need11));
                        } else {
                            Context context = fragment.getContext();
                            StatusListener statusListener = new StatusListener(fragment);
                            new DensityHelperAlt(context, statusListener).dialog.show();
                        }
                    }
                }
                return;
            case 7: {
                ConnectionInfo otgController = fragment.service.connectionInfo;
                int state = otgController.state;
                Context context = otgController.context;
                int stateIndex = TextMetrics.mapState(state);
                // Index 0 resets the controller, index 2 continues only when the raw state is 3,
                // index 4 tears down and resets, and other indexes do nothing.
                if (stateIndex != 0) {
                    if (stateIndex != 2) {
                        if (stateIndex == 4) {
                            // Teardown runs only when the raw state is not 4; unregisterReceiver
                            // throws IllegalArgumentException for a receiver no longer registered,
                            // so that is ignored before the device is cleared and state set to 1.
                            if (otgController.state != 4) {
                                if (otgController.receiver != null) {
                                    try {
                                        context.unregisterReceiver(otgController.receiver);
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                    otgController.receiver = null;
                                }
                                otgController.device = null;
                                otgController.update(1, null, false);
                            }
                            otgController.reset();
                        }
                    } else if (otgController.state == 3) {
                        UsbDevice usbDevice = otgController.device;
                        if (usbDevice != null) {
                            // A device missing from the USB manager's current list is reported
                            // detached with state 1; otherwise state moves to 4 and activation
                            // runs on a new named thread, off the UI thread.
                            if (!otgController.usbManager.getDeviceList().containsValue(usbDevice)) {
                                otgController.update(1, context.getString(R.string.pr_otg_detached), true);
                            } else {
                                otgController.update(4, context.getString(R.string.pr_otg_allow_dbg), false);
                                new Thread(new DispatchTask(23, otgController, usbDevice), "contoso-otg-activate").start();
                            }
                        }
                    }
                } else {
                    otgController.reset();
                }
                return;
            }
            case 8:
                // Closes the pairing panel only when the host is MainActivity and the panel is
                // open.
                if (fragment.getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    if (mainActivity.pairOpen) {
                        mainActivity.setPairOpen(false);
                    }
                }
                return;
            case 9:
                fragment.setMode('c');
                return;
            case 10:
                fragment.setMode('m');
                return;
            case 11:
                fragment.setRole('k');
                return;
            case 12:
                fragment.setRole('t');
                return;
            default: {
                String anchor;
                // The anchor is "wireless" only when mode is not 'c' and connType is "wifi"; it is
                // appended after '#' to the help URL.
                if (fragment.mode == 'c') {
                    anchor = "";
                } else if ("wifi".equals(fragment.connType)) {
                    anchor = "wireless";
                } else if ("".equals(fragment.connType)) {
                    anchor = "";
                } else {
                    anchor = "";
                }
                fragment.startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(DispatchHelper.buildUrl("") + "#" + anchor)));
                return;
            }
        }
    }
}
