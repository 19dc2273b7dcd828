package app.di;

import app.dashboard.DashBoardDialogListener;
import app.dashboard.DashBoardFragmentListener;
import app.graphs.AxisRenderer;
import app.graphs.BandwidthGraphFragmentInjector;
import app.graphs.CpuUsageFragmentInjector;
import app.graphs.Highlight;
import app.graphs.LegendEntry;

public abstract class BaseEntity implements
        DashBoardDialogListener,
        DashBoardFragmentListener,
        BandwidthGraphFragmentInjector,
        CpuUsageFragmentInjector,
        AxisRenderer,
        LegendEntry,
        Highlight,
        j8.c_2,
        n8.a_2.b_2,
        r8.a_2 {
}
