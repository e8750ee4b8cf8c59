#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after sources.sh and android-res.sh:
# copies the Room sources of $T/src-main to $T/room/src and runs build/room/pom.xml (Room's
# processor) in a Maven of its own. $3 = offline=<the outer build's offline flag>, $4 = its mvn,
# $5 = its local repository.
set -euo pipefail
BASEDIR=$1; T=$2; OFFLINE=$3; MVN=$4; REPO=$5; M=$T/src-main/com/syrimex/thehomedepot/model
rm -rf "$T/room/src" "$T/room/generated-sources"; mkdir -p "$T/room/src/model/database"
cp "$M/AppDatabase.kt" "$T/room/src/model/"; cp "$M"/database/*.kt "$T/room/src/model/database/"
O=(); [ "$OFFLINE" = offline=true ] && O=(-o)
"$MVN" -B -q "${O[@]}" -f "$BASEDIR/build/room/pom.xml" generate-sources -Dbuild.dir="$T" -Dmaven.repo.local="$REPO"
echo "room-kapt.sh: $(find "$T/room/generated-sources" -name '*_Impl.java' | wc -l) Room classes generated"
