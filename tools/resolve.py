#!/usr/bin/env python3
"""Mini Gradle-metadata resolver: computes the flat closure of Android/KMP
dependencies (what Gradle would pick for an Android release runtime classpath)
and prints Maven <dependency> entries (type aar/jar, exclusions *:*).

Usage: resolve.py main.txt [test.txt]   (files: one g:a:v per line, # comments)
Fetches .module / .pom files through Maven itself (mvn dependency:get).
"""
import json, os, re, subprocess, sys
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser('~/.m2/repository')
FAILED = set()
CAP = {}  # (g,a) -> highest served version when a wanted one is missing


def p(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def mvn_get(g, a, v, ext):
    f = p(g, a, v, ext)
    if os.path.exists(f):
        return f
    if (g, a, v, ext) in FAILED:
        return None
    r = subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd='/tmp')
    if os.path.exists(f):
        return f
    FAILED.add((g, a, v, ext))
    return None


def prefetch(items):
    todo = [(g, a, v) for (g, a, v) in items if not os.path.exists(p(g, a, v, 'module')) and not os.path.exists(p(g, a, v, 'pom'))]
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(lambda t: mvn_get(*t, 'module') or mvn_get(*t, 'pom'), todo))


def served_versions(g, a):
    f = f"{M2}/{g.replace('.', '/')}/{a}/maven-metadata-central.xml"
    if not os.path.exists(f):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:RELEASE:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd='/tmp')
    if not os.path.exists(f):
        return []
    return re.findall(r'<version>([^<]+)</version>', open(f).read())


def served_alternative(g, a, v):
    """nearest served stable version: same major.minor (highest), else lowest above, else highest below"""
    vs = [x for x in served_versions(g, a) if not re.search(r'alpha|beta|rc|dev', x, re.I)]
    mm = v.split('.')[:2]
    same = sorted([x for x in vs if x.split('.')[:2] == mm], key=vkey)
    if same:
        return same[-1]
    above = sorted([x for x in vs if vkey(x) > vkey(v)], key=vkey)
    below = sorted([x for x in vs if vkey(x) < vkey(v)], key=vkey)
    return (above or below[-1:] or [None])[0]


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for x in parts:
        if x.isdigit():
            out.append((2, int(x), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', x)
            q = m.group(1).lower() if m else x
            rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(q, 0)
            out.append((1 if rank else 3, rank, int(m.group(2)) if m and m.group(2) else 0))
    return out


def vmax(a, b, ga=None):
    r = a if vkey(a) >= vkey(b) else b
    if ga in CAP and vkey(r) > vkey(CAP[ga]):
        r = CAP[ga]
    return r


def dep_version(d):
    ver = d.get('version', {})
    return ver.get('strictly') or ver.get('requires') or ver.get('prefer')


def pick_variant(variants):
    def usage(v):
        return v.get('attributes', {}).get('org.gradle.usage')
    cands = [v for v in variants if usage(v) == 'java-runtime'
             and v.get('attributes', {}).get('org.gradle.category', 'library') == 'library'
             and v.get('attributes', {}).get('org.gradle.docstype') is None]
    for plat in ('androidJvm', 'jvm'):
        c = [v for v in cands if v['attributes'].get('org.jetbrains.kotlin.platform.type') == plat]
        if c:
            cands = c
            break
    else:
        cands = [v for v in cands if 'org.jetbrains.kotlin.platform.type' not in v['attributes']] or cands
    env = [v for v in cands if v['attributes'].get('org.gradle.jvm.environment') == 'android']
    if env:
        cands = env
    rel = [v for v in cands if 'release' in v['name'].lower()]
    if rel:
        cands = rel
    return cands[0] if cands else None


def load(g, a, v):
    """returns dict(kind='redirect'|'artifact', target, ext, deps[(g,a,v)], cons[(g,a,v)])"""
    f = p(g, a, v, 'module')
    if not os.path.exists(f):
        mvn_get(g, a, v, 'module')
    if os.path.exists(f):
        m = json.load(open(f))
        var = pick_variant(m.get('variants', []))
        if var is None:
            return dict(kind='none', deps=[], cons=[])
        if 'available-at' in var:
            t = var['available-at']
            return dict(kind='redirect', deps=[(t['group'], t['module'], t['version'])], cons=[])
        deps = []
        for d in var.get('dependencies', []):
            if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                continue
            dv = dep_version(d)
            if dv:
                deps.append((d['group'], d['module'], dv))
        cons = [(c['group'], c['module'], dep_version(c)) for c in var.get('dependencyConstraints', []) if dep_version(c)]
        files = var.get('files', [])
        ext = files[0]['name'].rsplit('.', 1)[-1] if files else None
        return dict(kind='artifact' if ext else 'none', ext=ext, deps=deps, cons=cons)
    f = mvn_get(g, a, v, 'pom')
    if not f:
        alt = served_alternative(g, a, v)
        if not alt:
            raise SystemExit(f'cannot fetch metadata for {g}:{a}:{v}')
        print(f'SUBSTITUTE {g}:{a}:{v} -> {alt} (not served)', file=sys.stderr)
        if vkey(alt) < vkey(v):
            CAP[(g, a)] = alt
        return dict(kind='redirect', deps=[(g, a, alt)], cons=[])
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    root = ET.parse(f).getroot()
    def t(e, n):
        x = e.find('m:' + n, ns)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, 'packaging') or 'jar'
    props = {'project.version': v, 'version': v, 'pom.version': v}
    pe = root.find('m:properties', ns)
    for e in (list(pe) if pe is not None else []):
        props[e.tag.split('}')[1]] = (e.text or '').strip()
    deps = []
    dd = root.find('m:dependencies', ns)
    for d in (dd.findall('m:dependency', ns) if dd is not None else []):
        if (t(d, 'scope') or 'compile') not in ('compile', 'runtime') or t(d, 'optional') == 'true':
            continue
        dv = t(d, 'version')
        if dv:
            dv = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), dv)
            if '${' in dv:
                print(f'SKIP {g}:{a}:{v} -> {t(d, "groupId")}:{t(d, "artifactId")}:{dv} (uninterpolated)', file=sys.stderr)
                continue
            dv = dv.strip('[]()').split(',')[0]
            deps.append((t(d, 'groupId'), t(d, 'artifactId'), dv))
    ext = 'aar' if packaging == 'aar' else ('jar' if packaging in ('jar', 'bundle') else None)
    return dict(kind='artifact' if ext else 'none', ext=ext, deps=deps, cons=[])


def resolve(roots):
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = vmax(sel.get((g, a), v), v)
    while True:
        changed = False
        visited, queue, cons, nodes = set(), [(g, a) for g, a, _ in roots], {}, {}
        while queue:
            level = [ga for ga in dict.fromkeys(queue) if ga not in visited]
            queue = []
            prefetch([(g, a, sel[(g, a)]) for g, a in level])
            for ga in level:
                visited.add(ga)
                info = load(ga[0], ga[1], sel[ga])
                nodes[ga] = info
                if ga in CAP and sel[ga] != CAP[ga]:
                    sel[ga] = CAP[ga]
                    changed = True
                for g2, a2, v2 in info['deps']:
                    k = (g2, a2)
                    nv = vmax(sel.get(k, v2), v2, k)
                    if sel.get(k) != nv:
                        sel[k] = nv
                        changed = True
                    queue.append(k)
                for g2, a2, v2 in info['cons']:
                    cons[(g2, a2)] = vmax(cons.get((g2, a2), v2), v2)
        for k, v in cons.items():
            if k in visited and vmax(sel[k], v, k) != sel[k]:
                sel[k] = vmax(sel[k], v, k)
                changed = True
        if not changed:
            return {ga: (sel[ga], nodes[ga]) for ga in visited}


def read_roots(fn):
    out = []
    for line in open(fn):
        line = line.split('#')[0].strip()
        if line:
            g, a, v = line.split(':')
            out.append((g, a, v))
    return out


def main():
    main_roots = read_roots(sys.argv[1])
    test_roots = read_roots(sys.argv[2]) if len(sys.argv) > 2 else []
    rmain = resolve(main_roots)
    rall = resolve(main_roots + test_roots) if test_roots else rmain
    def emit(ga, v, info, scope):
        g, a = ga
        typ = '' if info['ext'] == 'jar' else f"<type>{info['ext']}</type>"
        sc = f"<scope>{scope}</scope>" if scope else ''
        return (f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
                f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    print('    <!-- generated by tools/resolve.py: main closure -->')
    for ga in sorted(rmain):
        v, info = rmain[ga]
        if info['kind'] == 'artifact':
            if rall[ga][0] != v:
                print(f'    <!-- NOTE: test closure wants {ga[0]}:{ga[1]}:{rall[ga][0]} -->')
            print(emit(ga, v, info, None))
    if test_roots:
        print('    <!-- generated by tools/resolve.py: test-only closure -->')
        for ga in sorted(rall):
            if ga in rmain:
                continue
            v, info = rall[ga]
            if info['kind'] == 'artifact':
                print(emit(ga, v, info, 'test'))


if __name__ == '__main__':
    main()
