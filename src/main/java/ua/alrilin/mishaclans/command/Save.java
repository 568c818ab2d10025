/*
 * Asks the clan manager's backend to write all clans out, then replies to the sender; the reply
 * says the save happened only if the backend supports it.
 */
package ua.alrilin.mishaclans.command;

import org.bukkit.command.CommandSender;

import ua.alrilin.mishaclans.clan.ClanManager;

public class Save extends MCCommand {
	
	@Override
	public boolean isAvailableForConsole() {
		return true;
	}
	
	@Override
	public void showSyntax(CommandSender cs) {
		cs.sendMessage("§6/clan save §f- §eСохранить кланы на диск");
	}

	@Override
	public int getAccessLevel() {
		return 10;
	}

	@Override
	public void handleCommand(CommandSender cs, String[] args) {
		ClanManager.getBackend().saveClans();
		funreas(cs, "Сохранено, если поддерживается.");
	}
}
