/*
 * Registers a TrainCarts sign of type showz that starts a show when a train passes over it. The
 * sign's third and fourth lines give the category and the show name, and the show always begins at
 * effect 1.
 */
package me.ElmeLor.Showz;

import com.bergerkiller.bukkit.tc.events.SignActionEvent;
import com.bergerkiller.bukkit.tc.events.SignChangeActionEvent;
import com.bergerkiller.bukkit.tc.signactions.SignAction;
import com.bergerkiller.bukkit.tc.signactions.SignActionType;
import com.bergerkiller.bukkit.tc.utils.SignBuildOptions;

public class SignActionShow extends SignAction{

    @Override
    public boolean match(SignActionEvent info) {
        return (info.isType("showz"));
    }

    @Override
    public void execute(SignActionEvent info) {
        // Fires when redstone turns on or a group enters, and plays only if the sign is powered
        // and a train group is present.
        if (info.isTrainSign() && info.isAction(SignActionType.REDSTONE_ON, SignActionType.GROUP_ENTER)) {
        	if(info.isPowered() && info.hasGroup()) {
        		Show.playShow(1, info.getLine(2), info.getLine(3));
        	}
        }
    }

    @Override
    public boolean build(SignChangeActionEvent event) {
        return SignBuildOptions.create().setName(event.isCartSign() ? "Show Start" : "Showz Starter").setDescription("Starts the given show when a train rides over it!").handle(event.getPlayer());
    }
}
