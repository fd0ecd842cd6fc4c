package com.example.collage.collage_list

import points.PointList

/** One entry per layout, each a list of its slots' polygons. */
typealias Collage = ArrayList<ArrayList<PointList>>
