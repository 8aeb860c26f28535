package com.fenvanix.mobile.util.sectionrecycleviewmove;

public class OnRecyclerItemClickListener {
}
