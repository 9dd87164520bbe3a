/*
 * Gives each event type an int taken from a generated R.id resource. Because every distinct id
 * name gets its own value, the constants stay distinct without any hand-kept numbering. Code can
 * then compare event codes against these constants.
 */
package com.brarivio.longdeproject.app;

import com.brarivio.longdeproject.R;

public class EventType {

    public static final int INSERTCHAT = R.id.action_insert_chat;
    public static final int ADDDANMAKU = R.id.action_add_danmaku;
    public static final int SHOWTITLEBAR = R.id.action_show_title_bar;
    public static final int LOOKOVERVOTES = R.id.action_lookoverVotes;
    public static final int LOOKOVERVOTERESULTS = R.id.action_lookoverVoteResults;
    public static final int NETWORK_STATE_CHANGE= R.id.action_state_change;
    public static final int SMALL_ROOM_POP_COLOR = R.id.action_small_room_pop_color;
    public static final int SMALL_ROOM_POP_STROKE = R.id.action_small_room_pop_stroke;
    public static final int SMALL_ROOM_POP_CMD = R.id.action_small_room_pop_cmd;
}
