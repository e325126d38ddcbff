package fr.prisarex.minions.commands;

import fr.prisarex.minions.Minions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /minion <id> gives the sender the custom item with that id. Returning false shows the usage line.
 */
public class MinionCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player) || args.length == 0) return false;
        if (Minions.get().getCustomItemsHandler().getItemById(args[0]) == null) return false;
        Minions.get().getCustomItemsHandler().giveItem(args[0], (Player) sender);
        return true;
    }
}
