package j.a

abstract class b0 : m_2() {
    var a = 0L
    var b_4 = false
    var c: j.a.a.c<x<*>>? = null

    // Runs the oldest queued task, if any
    fun B(): Boolean {
        val queue = c ?: return false
        var task: x<*>? = null
        val head = queue.b
        // The queue is empty when head equals tail.
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            // Clears the slot so the queue does not keep the task alive.
            elements[head] = null
            // Masking with size - 1 needs a power-of-two capacity.
            queue.b = (head + 1) and (elements.size - 1)
            task = element as x<*>
        }
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    // Releases a use; once unused, a shared loop is shut down
    fun x(z: Boolean) {
        // y(true) is 1 shl 32, so the low 32 bits count uses made with false and the high bits
        // count uses made with true.
        a -= y(z)
        if (a > 0L) return
        // With t.a set, the count must reach exactly zero and never go negative.
        if (t.a && a != 0L) throw AssertionError()
        if (b_4) {
            val loop = this as c0
            a1.a.set(null)
            loop.isCompleted = true
            if (t.a && !loop.isCompleted) throw AssertionError()
            // close the queue against further tasks
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    // An empty queue becomes the e0.b marker; a lost race retries.
                    if (!c0.d_3.compareAndSet(loop, null, e0.b)) continue
                } else if (queue is j.a.a.l_2<*>) {
                    queue.c()
                } else if (queue !== e0.b) {
                    val core = j.a.a.l_2<Runnable>(8, true)
                    core.b(queue as Runnable)
                    if (!c0.d_3.compareAndSet(loop, queue, core)) continue
                }
                break
            }
            // run what is still pending
            while (loop.I() <= 0L) {
            }
            // hand the remaining delayed tasks on
            val now = System.nanoTime()
            while (true) {
                val delayed = loop._delayed as c0.b_2? ?: return
                val node = synchronized(delayed) {
                    if (delayed._size > 0) delayed.c(0) else null
                }
                val task = node as c0.a_2? ?: break
                loop.D(now, task)
            }
        }
    }

    // Appends a task to the queue, doubling its capacity when full
    fun z(task: x<*>) {
        var queue = c
        if (queue == null) {
            queue = j.a.a.c<x<*>>()
            c = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        // When tail meets head the array is full: with size 8 and head 3, slots 3..7 move to 0..4
        // and slots 0..2 to 5..7, giving head 0 and tail 8.
        if (queue.c == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val start = queue.b
            current.copyInto(grown, current.size - start, endIndex = start)
            queue.a = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun A(z: Boolean) {
        a += y(z)
        // Only a use made with false marks this as shared.
        if (!z) b_4 = true
    }

    fun y(z: Boolean): Long =
        if (z) (1L shl 32) else 1L
}
