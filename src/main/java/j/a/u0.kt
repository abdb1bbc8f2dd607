package j.a

class u0 : j.a.a.h(), i0 {
    /**
     * The detailed form, such as List{Active}[x, y], appears only when t.b is set.
     */
    override fun toString(): String = if (t.b) m("Active") else super.toString()

    override fun a(): Boolean = true

    override fun c(): u0 = this

    // Lists the job nodes of this list under the given state
    fun m(state: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(state)
        sb.append("}[")
        var first = true
        var node = i() as j.a.a.j_2
        // The list is circular, so the walk stops back at this node.
        while (node != this) {
            // Only p0 nodes are printed; other nodes are skipped.
            if (node is p0) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.j()
        }
        sb.append("]")
        return sb.toString()
    }
}
