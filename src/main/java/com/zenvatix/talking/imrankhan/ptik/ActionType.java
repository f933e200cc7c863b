/*
 * Lists seven fixed action kinds as enum constants, with no fields or behavior.
 */
package com.zenvatix.talking.imrankhan.ptik;

public enum ActionType {
    FREE_STYLE, FREE_PLAY, MUSIC, SPEAKER, MIC, RECORD, PLAY
}
