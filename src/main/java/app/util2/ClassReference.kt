package app.util2

class ClassReference(override val jClass: Class<*>) : ClassRef {

    /**
     * Equality and hash depend only on jClass, so two references to one class match.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassReference && this.jClass == other.jClass
    }

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
