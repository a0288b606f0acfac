// Stand-in for kotlinx.coroutines' private StartedWhileSubscribed, whose command loop the merged copy
// sharing/CommandLoop holds: how long to wait after the last subscriber leaves before stopping, and how long
// the replay cache is kept after that.
package sharing

class SharingConfig(val initialDelay: Long, val stopDelay: Long)
