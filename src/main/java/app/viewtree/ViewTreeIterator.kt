package app.viewtree

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.NoSuchElementException
import androidx.core.view.iterator

/**
 * Kind 0 maps each element of a sequence through its transform; kind 1 walks a view
 * hierarchy depth-first, keeping the parents' iterators on a stack.
 */
class ViewTreeIterator: Iterator<Any?> {
	val kind: Int
	var current: Iterator<*>
	val source: Any

	constructor(c: ag.TransformingSequence) {
		kind = 0
		current = c.sequence.iterator()
		source = c
	}

	constructor(b: Iterator<View>) {
		kind = 1
		current = b
		source = ArrayList<Iterator<*>>()
	}

	override fun hasNext(): Boolean {
		return current.hasNext()
	}

	override fun next(): Any? {
		if (kind == 0) {
			@Suppress("UNCHECKED_CAST")
			return (source as ag.TransformingSequence).transformer.invoke(current.next())
		} else {
			val v = current.next()

			@Suppress("UNCHECKED_CAST")
			val stack = source as ArrayList<Iterator<*>>
			val group = (v as View) as? ViewGroup
			val i: Iterator<*>? = if (group != null) group.iterator() else null
			// Descend only into a group that has something to visit; an empty group is handled
			// like a leaf, so the climb below runs instead.
			if (i != null && i.hasNext()) {
				stack.add(current)
				current = i
			} else {
				// Climb back up until a parent still has children left.
				while (!current.hasNext() && stack.isNotEmpty()) {
					current = stack.last()

					if (stack.isEmpty()) throw NoSuchElementException("List is empty.")
					stack.removeAt(stack.lastIndex)
				}
			}

			return v
		}
	}
}
