// Stand-in for flags.Flag, which no registry serves: the on/off switch ScrollSignal reads.
package flags

enum class Flag { FlagOn, FlagOff }
