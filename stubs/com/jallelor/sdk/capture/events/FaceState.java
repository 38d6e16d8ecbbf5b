// Stand-in for the liveness SDK's face state (com.jallelor.sdk.capture.events.FaceState, outside code the tree lacks),
// written from JalleLorActivity's prompts.
package com.jallelor.sdk.capture.events;

public enum FaceState {
    READY,
    NO_FACE,
    TOO_FAR,
    TOO_CLOSE,
    TOO_BRIGHT,
    ROLL_TOO_LOW,
    YAW_TOO_HIGH,
    YAW_TOO_LOW,
    PITCH_TOO_LOW,
    PITCH_TOO_HIGH
}
