/*
 * Resolves one widget's position and size along one axis. Each run owns start, end and dimension
 * nodes, and the static helpers link nodes of different runs by recording each edge twice: in the
 * source's targets and in the target's dependencies. getTarget maps a constraint anchor to the
 * node it points at. resolveConnection uses two such nodes, once both are resolved, to fix this
 * run's size if it is still unknown and then to place start and end.
 */
package layout.solver;

import core.AnchorTypes;

import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;

public abstract class WidgetRun
implements RunComponent
{
	public ChainRun chainRun;
	public final ResolutionDimension dimension;
	public final ResolutionNode end;
	public final ResolutionNode start;
	public int groupIndex = 0;
	public int matchConstraintMode;
	public int orientation;
	public int priority = 1;
	public ConstraintWidget widget;
	public boolean dirty = false;

	public WidgetRun(ConstraintWidget widget)
	{
		ResolutionDimension dimension = new ResolutionDimension(this);
		this.dimension = dimension;
		this.start = new ResolutionNode(this);
		this.end = new ResolutionNode(this);
		this.widget = widget;
	}

	public abstract void resolveDimension();

	public abstract void updateDependencies();

	public abstract void resetState();

	public abstract boolean isComplete();

	/**
	 * Records the edge in both directions. The margin is a single field, so connecting one node
	 * twice keeps only the last margin.
	 */
	public static void connect(ResolutionNode resolutionNode, ResolutionNode target, int margin)
	{
		resolutionNode.targets.add(target);
		resolutionNode.margin = margin;
		target.dependencies.add(resolutionNode);
	}

	/**
	 * Works like connect, but the node also targets this run's dimension and is registered as a
	 * dependency of resolutionDimension. It stores marginFactor and that dimension in place of a
	 * fixed margin.
	 */
	public final void connectDependency(ResolutionNode resolutionNode, ResolutionNode target, int marginFactor, ResolutionDimension resolutionDimension)
	{
		resolutionNode.targets.add(target);
		resolutionNode.targets.add(this.dimension);
		resolutionNode.marginFactor = marginFactor;
		resolutionNode.marginDependency = resolutionDimension;
		target.dependencies.add(resolutionNode);
		resolutionDimension.dependencies.add(resolutionNode);
	}

	/**
	 * Ordinals 1 and 3 give the target widget's horizontal start and end, 2 and 4 its vertical
	 * start and end, and 5 its vertical baseline. An unconnected anchor or any other ordinal gives
	 * null.
	 */
	public static ResolutionNode getTarget(ConstraintAnchor constraintAnchor)
	{
		ConstraintAnchor targetAnchor = constraintAnchor.target;

		if (targetAnchor != null)
		{
            ConstraintWidget constraintWidget = targetAnchor.owner;
            switch(AnchorTypes.ordinalOf(targetAnchor.type)) {
                case 1:
                    return constraintWidget.horizontalRun.start;
                case 2:
                    return constraintWidget.verticalRun.start;
                case 3:
                    return constraintWidget.horizontalRun.end;
                case 4:
                    return constraintWidget.verticalRun.end;
                case 5:
                    return constraintWidget.verticalRun.baseline;
                default:
                    break;
            }
        }

	 	return null;
	}

	/**
	 * Here the orientation argument picks the run (0 horizontal, anything else vertical), and the
	 * ordinal only chooses start (1 or 2) or end (3 or 4). Other ordinals give null.
	 */
	public static ResolutionNode getOrientedTarget(ConstraintAnchor constraintAnchor, int orientation)
	{
		ConstraintAnchor targetAnchor = constraintAnchor.target;

		if (targetAnchor != null)
		{
            ConstraintWidget constraintWidget = targetAnchor.owner;
            WidgetRun run;

            if (orientation == 0) {
				run = constraintWidget.horizontalRun;
			} else {
				run = constraintWidget.verticalRun;
			}

            switch(AnchorTypes.ordinalOf(targetAnchor.type)) {
                case 1:
                case 2:
                    return run.start;
                case 3:
                case 4:
                    return run.end;
            }
		}

		return null;
	}

	/**
	 * A positive maximum caps the size, and the minimum is then ignored; the minimum applies only
	 * when the maximum is zero or less. With maxWidth 200, size 250 gives 200, and size 30 stays
	 * 30 even if minWidth is 50.
	 */
	public final int getLimitedSize(int size, int orientation)
	{
		if (orientation == 0)
		{
			ConstraintWidget constraintWidget = this.widget;
			if (constraintWidget.maxWidth > 0)
				return Math.min(constraintWidget.maxWidth, size);
			return Math.max(size, constraintWidget.minWidth);
		}
		ConstraintWidget runWidget = this.widget;
		if (runWidget.maxHeight > 0)
			return Math.min(runWidget.maxHeight, size);
		return Math.max(size, runWidget.minHeight);
	}

	public long getResolvedSize()
	{
		ResolutionDimension resolutionDimension = this.dimension;
		if (resolutionDimension.resolved)
			return resolutionDimension.value;

		return 0;
	}

	public final void resolveConnection(ConstraintAnchor constraintAnchor, ConstraintAnchor endAnchor, int orientation)
	{
		ResolutionNode target = getTarget(constraintAnchor);
        ResolutionNode endTarget = getTarget(endAnchor);
		if (target.resolved && endTarget.resolved)
		{
			// Targets at 0 and 300 with margins 10 and 20 give startPos 10, endPos 280 and
			// distance 270.
			int startPos = target.value + constraintAnchor.getMargin();
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            ResolutionDimension dimension = this.dimension;
            // The size is computed here only while it is unresolved and this run's orientation
            // field is 3. A mode without a case leaves it unresolved.
            if (!dimension.resolved && this.orientation == 3)
            {
                switch (this.matchConstraintMode)
                {
                    case 0:
                        dimension.resolve(getLimitedSize(distance, orientation));
                        break;

                    case 1:
                        dimension.resolve(Math.min(getLimitedSize(dimension.wrapValue, orientation), distance));
                        break;

                    case 3:
                        WidgetRun horizontal = this.widget.horizontalRun;
                        WidgetRun vertical;

                        // Ratio only applies when not both sides are ratio-constrained
                        if (horizontal.orientation != 3 || horizontal.matchConstraintMode != 3
                                || (vertical = this.widget.verticalRun).orientation != 3 || vertical.matchConstraintMode != 3)
                        {
                            ResolutionNode other = (orientation == 0 ? this.widget.verticalRun : horizontal).dimension;
                            if (other.resolved)
                            {
                                float ratio = this.widget.dimensionRatio;
                                // Rounded by +0.5 and truncation: ratio 2 with an other-axis size
                                // of 100 gives 200 for a horizontal run and 50 for a vertical one.
                                dimension.resolve(orientation == 1 ? (int) (other.value / ratio + 0.5f) : (int) (ratio * other.value + 0.5f));
                            }
                        }
                        break;

                    case 2:
                        ConstraintWidget parent = this.widget.parent;

                        if (parent != null)
                        {
                            ResolutionNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                            if (parentDimension.resolved)
                            {
                                float percent = orientation == 0 ? this.widget.widthPercent : this.widget.heightPercent;
                                // A parent size of 400 with percent 0.25 gives 100 before
                                // clamping.
                                dimension.resolve(getLimitedSize((int) (parentDimension.value * percent + 0.5f), orientation));
                            }
                        }
                        break;
                }
            }

			if (dimension.resolved)
			{
				int size = dimension.value;

				if (size == distance) {
					this.start.resolve(startPos);
					this.end.resolve(endPos);
					return;
				}

				float bias;

				if (orientation == 0) {
					bias = this.widget.horizontalBias;
				} else {
					bias = this.widget.verticalBias;
				}

				// When both anchors reach the same node, the margins are dropped and the bias is
				// forced to 0.5, which centres the run on that node.
				if (target == endTarget) {
					startPos = target.value;
					endPos = endTarget.value;
					bias = 0.5f;
                }

				// Start is the span start plus the free space times the bias, rounded. A span of 0
				// to 300 with size 100 and bias 0.3 gives start 60 and end 160. A shared node at
				// 100 with size 40 gives 80 and 120.
				this.start.resolve((int) ((endPos - startPos - size) * bias + (startPos + 0.5f)));
				this.end.resolve(this.start.value + dimension.value);
			}
        }
	}
}
