/*
 * Stand-in for JSR-135's FramePositioningControl, which MicroEmulator as served does not bring;
 * VideoCanvas only looks for it among a player's controls.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface FramePositioningControl extends Control {
}
