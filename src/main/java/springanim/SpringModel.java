// androidx.dynamicanimation SpringForce: the spring a SpringAnimation follows, stepped by update.
package springanim;

import motion.MotionState;

/**
 * Damped spring pulling a value toward finalPosition: update solves its motion in closed form for
 * the elapsed time, choosing the solution by dampingRatio, and refills one shared MotionState.
 */
public class SpringModel {
    public double finalPosition = Double.MAX_VALUE;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    /** Settled when both the speed and the distance to finalPosition are below these. */
    public double positionThreshold = 0.0625;
    /**
     * 0.0625 × 62.5 = 3.90625, the speed below which the spring may count as settled.
     */
    public double speedThreshold = 0.0625 * 62.5;
    /**
     * Shared by all update calls: read its position and speed before the next call overwrites
     * them.
     */
    private final MotionState state = new MotionState();

    /** Moves value with velocity along the spring for elapsedMs; returns the new position and speed. */
    public MotionState update(double value, float velocity, long elapsedMs) {
        double naturalFreq = Math.sqrt(stiffness);
        // Milliseconds to seconds: a 16 ms frame gives 0.016.
        double deltaT = elapsedMs / 1000.0;
        // The motion is solved around zero as an offset from the target; the target is added back
        // when the position is stored.
        double displacement0 = value - finalPosition;
        double displacement;
        double currentVelocity;
        // Above 1 the value returns along two decaying exponentials, exactly 1 returns fastest
        // without overshoot, below 1 it oscillates while decaying.
        if (dampingRatio > 1) {
            double root = naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            double gammaPlus = -dampingRatio * naturalFreq + root;
            double gammaMinus = -dampingRatio * naturalFreq - root;
            double coeffB = (gammaMinus * displacement0 - velocity) / (gammaMinus - gammaPlus);
            double coeffA = displacement0 - coeffB;
            displacement = coeffA * Math.exp(gammaMinus * deltaT) + coeffB * Math.exp(gammaPlus * deltaT);
            currentVelocity = coeffA * gammaMinus * Math.exp(gammaMinus * deltaT) + coeffB * gammaPlus * Math.exp(gammaPlus * deltaT);
        } else if (dampingRatio == 1) {
            double coeffA = displacement0;
            double coeffB = velocity + naturalFreq * displacement0;
            double decay = Math.exp(-naturalFreq * deltaT);
            displacement = (coeffA + coeffB * deltaT) * decay;
            currentVelocity = displacement * -naturalFreq + coeffB * decay;
        } else {
            // With stiffness 1500 and ratio 0.5, √1500 ≈ 38.73 times √0.75 gives ≈ 33.54 rad/s,
            // the oscillation frequency.
            double dampedFreq = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            double cosCoeff = displacement0;
            double sinCoeff = (dampingRatio * naturalFreq * displacement0 + velocity) / dampedFreq;
            double decay = Math.exp(-dampingRatio * naturalFreq * deltaT);
            displacement = decay * (cosCoeff * Math.cos(dampedFreq * deltaT) + sinCoeff * Math.sin(dampedFreq * deltaT));
            currentVelocity = displacement * -naturalFreq * dampingRatio
                    + decay * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * deltaT) + dampedFreq * sinCoeff * Math.cos(dampedFreq * deltaT));
        }
        state.position = (float) (displacement + finalPosition);
        state.speed = (float) currentVelocity;
        return state;
    }
}
